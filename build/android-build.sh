#!/usr/bin/env bash
# The Android steps of the Maven build (run by exec-maven-plugin in generate-sources).
#
#   android-build.sh <basedir> <build-dir> <app-package> <more-app-packages> <compiled-packages>
#
#   <more-app-packages>  ':'-separated packages of the app's own former modules whose code says
#                        com.example.feature.R: each gets an R class with the symbols the sources name
#   <compiled-packages>  ':'-separated packages under com.veltavia that the build compiles (pom.xml's list);
#                        they, and every other folder of src/main/java, are linked into <build-dir>/app-src
#
# Inputs (written by maven-dependency-plugin:build-classpath just before):
#   <build-dir>/android/aars-main.txt  ':'-separated .aar files of compile+runtime scope, in Maven order
#   <build-dir>/android/aars-test.txt  ':'-separated .aar files of test scope only
# Outputs:
#   <build-dir>/android/aar/<name>/          each AAR unpacked
#   <build-dir>/classes/                     classes.jar (+ libs/*.jar) of every main AAR
#   <build-dir>/test-classes/                the same for test-only AARs (androidx.test:monitor, ...)
#   <build-dir>/generated-sources/r/         R.java: full for <app-package>; for each AAR package the symbols
#                                            of its R.txt; for <more-app-packages> the symbols the sources name
#   <build-dir>/android/resources.ap_        binary resources + binary manifest (aapt package -F)
#   <build-dir>/android/AndroidManifest.xml  the manifest Robolectric reads as text
#   <build-dir>/test-classes/com/android/tools/test_config.properties   tells Robolectric where these are
#   <build-dir>/app-src/                     links to the compiled sources (the pom's source directory)
#   <build-dir>/generated-sources/r/androidx/databinding/DataBinderMapperImpl.java   the app-level mapper
#                                            that gathers the mapper of every compiled package
#   ARouter's classes (runtime, in <build-dir>/classes; compiler, in <build-dir>/kapt-processors) jetified
set -euo pipefail

BASE=$1
OUT=$2
APP_PKG=$3
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AND=$OUT/android
GEN=$OUT/generated-sources/r

command -v aapt >/dev/null || { echo "android-build.sh: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FW" ] || { echo "android-build.sh: $FW not found (apt-get install android-framework-res)" >&2; exit 1; }

mkdir -p "$AND/aar" "$GEN" "$OUT/classes" "$OUT/test-classes/com/android/tools"

# the compiled sources: every folder of src/main/java but com/veltavia, and the listed packages of it
SRC=$OUT/app-src
rm -rf "$SRC"; mkdir -p "$SRC/com/veltavia"
for d in "$BASE"/src/main/java/*; do
  [ "$(basename "$d")" = com ] || ln -s "$d" "$SRC/$(basename "$d")"
done
for d in "$BASE"/src/main/java/com/*; do
  [ "$(basename "$d")" = veltavia ] || ln -s "$d" "$SRC/com/$(basename "$d")"
done
IFS=: read -r -a COMPILED <<< "${5:-}"
MAPPERS=()
for pkg in "${COMPILED[@]}"; do
  [ -n "$pkg" ] || continue
  if [ -d "$BASE/src/main/java/com/veltavia/$pkg" ]; then
    mkdir -p "$(dirname "$SRC/com/veltavia/$pkg")"
    ln -s "$BASE/src/main/java/com/veltavia/$pkg" "$SRC/com/veltavia/$pkg"
  fi
  if [ -f "$BASE/src/main/java/com/veltavia/$pkg/DataBinderMapperImpl.java" ]; then
    MAPPERS+=("com.veltavia.$pkg.DataBinderMapperImpl")
  fi
done

# AAR res/ is written for aapt2; rewrite the few constructs aapt 1 rejects:
#  <id name="x"/>                          -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  <attr name="android:x" format="..."/>   -> <attr name="android:x"/>    ("Attribute android:x has already been defined")
fix_res() {
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
    -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="\(android:[^"]*\)"|<attr name="\1"|g' \
    -e 's|<attr name="\(android:[^"]*\)" format="[^"]*"|<attr name="\1"|g'
}

# unpack one AAR (once) and print its directory
unpack() {
  local aar=$1 dir
  dir=$AND/aar/$(basename "$aar" .aar)
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -d "$dir/res" ] && fix_res "$dir/res"
    touch "$dir/.unpacked"
  fi
  echo "$dir"
}

# copy the classes of one unpacked AAR into a class directory (once per class directory)
add_classes() {
  local dir=$1 dest=$2 j mark
  mark=$dest/META-INF/aar/$(basename "$dir")
  [ -f "$mark" ] && [ "$mark" -nt "$dir/.unpacked" ] && return 0
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then
      unzip -q -o "$j" -d "$dest"
    fi
  done
  mkdir -p "$(dirname "$mark")"; touch "$mark"
}

RES_ARGS=()
declare -A SYMS=()   # package -> R.txt-style symbol lists ('|'-separated) its R class must hold
[ -d "$BASE/src/main/res" ] && RES_ARGS+=(-S "$BASE/src/main/res")
[ -d "$BASE/stubs/res" ] && RES_ARGS+=(-S "$BASE/stubs/res")
ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS+=(-A "$BASE/src/main/assets")

read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }

# main AARs: classes -> target/classes, res -> aapt. aapt gives -S directories precedence left first: the
# app's res/, then the AARs in Maven's order (the pom's declaration order, each followed by its own deps)
while IFS= read -r aar; do
  dir=$(unpack "$aar")
  add_classes "$dir" "$OUT/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && [ -s "$dir/R.txt" ]; then
    SYMS[$pkg]="${SYMS[$pkg]:+${SYMS[$pkg]}|}$dir/R.txt"   # several AARs may share one package
  fi
done < <(read_list "$AND/aars-main.txt")

# test-only AARs: classes only
while IFS= read -r aar; do
  dir=$(unpack "$aar")
  add_classes "$dir" "$OUT/test-classes"
done < <(read_list "$AND/aars-test.txt")

# manifest: the app's own, with Gradle-style placeholders filled in
sed -e "s/\${applicationId}/$APP_PKG/g" "$BASE/src/main/AndroidManifest.xml" > "$AND/AndroidManifest.xml"

# aapt 1 rejects a forward reference (@id/x used above the @+id/x that declares it, as material does);
# declare every @+id of every res dir up front, in a lowest-precedence res dir of our own
IDS=$AND/ids/res/values
mkdir -p "$IDS"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  for ((i = 1; i < ${#RES_ARGS[@]}; i += 2)); do
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${RES_ARGS[$i]}" --include='*.xml' || true
  done | sed 's|@+id/||' | sort -u | sed 's|.*|  <item type="id" name="&"/>|'
  echo '</resources>'
} > "$IDS/ids.tmp"
cmp -s "$IDS/ids.tmp" "$IDS/aapt1_ids.xml" || mv "$IDS/ids.tmp" "$IDS/aapt1_ids.xml"
rm -f "$IDS/ids.tmp"
RES_ARGS+=(-S "$AND/ids/res")

# the app's other packages: the R.<type>.<name> its sources use (a full R each would be megabytes of source)
if [ -n "${4:-}" ]; then
  grep -rhoE '\bR\.[a-z]+\.[A-Za-z_][A-Za-z0-9_]*' "$BASE/src" "$BASE/stubs" --include='*.java' --include='*.kt' \
    | awk -F. '{ print "int " $2 " " $3 }' | sort -u > "$AND/R-used.txt"
  IFS=: read -r -a MORE <<< "$4"
  for pkg in "${MORE[@]}"; do [ -n "$pkg" ] && SYMS[$pkg]="$AND/R-used.txt"; done
fi

# skip aapt when nothing changed since the last run
STAMP=$AND/.aapt-stamp
if [ -f "$STAMP" ] && [ -f "$AND/resources.ap_" ] \
   && [ -z "$(find "$BASE/src/main/res" "$BASE/stubs/res" "$BASE/src/main/assets" "$BASE/src/main/AndroidManifest.xml" "$AND/aars-main.txt" \
              -newer "$STAMP" 2>/dev/null | head -n 1)" ]; then
  echo "android-build.sh: resources up to date"
else
  rm -rf "$GEN/"*/; mkdir -p "$GEN"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$AND/AndroidManifest.xml" -I "$FW" \
    "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
    --custom-package "$APP_PKG" --output-text-symbols "$AND" \
    -J "$GEN" -F "$AND/resources.ap_"
  touch "$STAMP"
  echo "android-build.sh: $AND/resources.ap_ and the R class of $APP_PKG"
fi

# any other R class holds only its listed symbols, with the final ids of the app's R.txt (what the
# Android Gradle Plugin does for libraries); aapt's --extra-packages would give each the whole table
[ -f "$AND/R.txt" ] || : > "$AND/R.txt"   # no resources at all: aapt writes no R.txt
for pkg in "${!SYMS[@]}"; do
  IFS='|' read -r -a lists <<< "${SYMS[$pkg]}"
  mkdir -p "$GEN/${pkg//.//}"
  awk -v pkg="$pkg" -v out="$GEN/${pkg//.//}/R.java.tmp" '
    NR == FNR { key = $2 " " $3; v = $1 " " $3 " ="; for (i = 4; i <= NF; i++) v = v " " $i; final[key] = v; next }
    { key = $2 " " $3; if (done[key]++ || !(key in final)) next
      if (!($2 in seen)) { seen[$2] = 1; types[++nt] = $2 }
      body[$2] = body[$2] "    public static final " final[key] ";\n" }
    END {
      if (nt) {
        printf "package %s;\n\npublic final class R {\n", pkg > out
        for (i = 1; i <= nt; i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]] > out
        printf "}\n" > out
      }
    }' "$AND/R.txt" "${lists[@]}"
  if [ -f "$GEN/${pkg//.//}/R.java.tmp" ]; then
    cmp -s "$GEN/${pkg//.//}/R.java.tmp" "$GEN/${pkg//.//}/R.java" || mv "$GEN/${pkg//.//}/R.java.tmp" "$GEN/${pkg//.//}/R.java"
    rm -f "$GEN/${pkg//.//}/R.java.tmp"
  fi
done
echo "android-build.sh: R classes of ${#SYMS[@]} more packages"

# where Robolectric finds the binary resources (same keys Android Gradle Plugin writes)
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$AND/AndroidManifest.xml
android_resource_apk=$AND/resources.ap_
android_custom_package=$APP_PKG
EOF

# the app-level data-binding mapper (DataBindingUtil instantiates androidx.databinding.DataBinderMapperImpl
# by name): the mapper of every compiled package; each one's collectDependencies() brings the rest
mkdir -p "$GEN/androidx/databinding"
{
  echo '// Generated by build/android-build.sh from the compiled packages, as the data-binding compiler would.'
  echo 'package androidx.databinding;'
  echo
  echo 'public class DataBinderMapperImpl extends MergedDataBinderMapper {'
  echo '  DataBinderMapperImpl() {'
  echo '    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());'
  for m in "${MAPPERS[@]}"; do echo "    addMapper(new $m());"; done
  echo '  }'
  echo '}'
} > "$GEN/androidx/databinding/DataBinderMapperImpl.java.tmp"
cmp -s "$GEN/androidx/databinding/DataBinderMapperImpl.java.tmp" "$GEN/androidx/databinding/DataBinderMapperImpl.java" \
  || mv "$GEN/androidx/databinding/DataBinderMapperImpl.java.tmp" "$GEN/androidx/databinding/DataBinderMapperImpl.java"
rm -f "$GEN/androidx/databinding/DataBinderMapperImpl.java.tmp"

# Two served libraries still name support-library classes, as Gradle's Jetifier would fix: ARouter 1.5.2
# (the support Fragment, ActivityCompat and ActivityOptionsCompat; its compiler accepts a fragment route only
# if it extends the support Fragment) and SmartRefreshLayout 2.0.6 (its views' supertypes and helpers).
# Rewrite those names to their AndroidX classes in arouter-api and SmartRefreshLayout (in target/classes) and
# in arouter-compiler. Every CONSTANT_Utf8 entry of a class file is rewritten with its length prefix; idempotent.
perl - "$OUT/classes/com/alibaba/android/arouter" "$OUT/classes/com/scwang" "$OUT/kapt-processors/arouter-compiler" <<'PERL'
use strict; use warnings; use File::Find;
my %MAP = ('android/support/v4/app/Fragment' => 'androidx/fragment/app/Fragment',
  'android/support/v4/app/ActivityCompat' => 'androidx/core/app/ActivityCompat',
  'android/support/v4/app/ActivityOptionsCompat' => 'androidx/core/app/ActivityOptionsCompat',
  'android/support/annotation' => 'androidx/annotation',
  'android/support/design/widget/AppBarLayout' => 'com/google/android/material/appbar/AppBarLayout',
  'android/support/design/widget/CoordinatorLayout' => 'androidx/coordinatorlayout/widget/CoordinatorLayout',
  'android/support/v4/content/ContextCompat' => 'androidx/core/content/ContextCompat',
  'android/support/v4/view/NestedScrollingChild' => 'androidx/core/view/NestedScrollingChild',
  'android/support/v4/view/NestedScrollingChildHelper' => 'androidx/core/view/NestedScrollingChildHelper',
  'android/support/v4/view/NestedScrollingParent' => 'androidx/core/view/NestedScrollingParent',
  'android/support/v4/view/NestedScrollingParentHelper' => 'androidx/core/view/NestedScrollingParentHelper',
  'android/support/v4/view/ScrollingView' => 'androidx/core/view/ScrollingView',
  'android/support/v4/view/ViewCompat' => 'androidx/core/view/ViewCompat',
  'android/support/v4/view/ViewPager' => 'androidx/viewpager/widget/ViewPager',
  'android/support/v4/view/animation/FastOutSlowInInterpolator' => 'androidx/interpolator/view/animation/FastOutSlowInInterpolator',
  'android/support/v4/widget/NestedScrollView' => 'androidx/core/widget/NestedScrollView',
  'android/support/v7/widget/RecyclerView' => 'androidx/recyclerview/widget/RecyclerView');
for my $from (keys %MAP) { (my $d = $from) =~ tr{/}{.}; ($MAP{$d} = $MAP{$from}) =~ tr{/}{.}; }
my $alt = join '|', map { quotemeta } sort { length $b <=> length $a } keys %MAP;
my $NAME = qr/($alt)(?![A-Za-z0-9_])/;
my %SIZE = (3 => 5, 4 => 5, 5 => 9, 6 => 9, 7 => 3, 8 => 3, 9 => 5, 10 => 5, 11 => 5, 12 => 5,
            15 => 4, 16 => 3, 17 => 5, 18 => 5, 19 => 3, 20 => 3);
find({ no_chdir => 1, wanted => sub {
  return unless -f $_ && /\.class$/;
  my $path = $_;
  open my $in, '<:raw', $path or die "$path: $!\n";
  my $bytes = do { local $/; <$in> }; close $in;
  my ($magic, $count) = unpack 'N x4 n', $bytes;
  die "$path is not a class file\n" unless $magic == 0xCAFEBABE;
  my ($pos, $out, $hits) = (10, substr($bytes, 0, 10), 0);
  for (my $i = 1; $i < $count; $i++) {
    my $tag = ord substr $bytes, $pos, 1;
    if ($tag == 1) {
      my $len = unpack 'n', substr $bytes, $pos + 1, 2;
      my $text = substr $bytes, $pos + 3, $len;
      $hits += ($text =~ s/$NAME/$MAP{$1}/g);
      $out .= pack('Cn', 1, length $text) . $text; $pos += 3 + $len;
    } else {
      my $size = $SIZE{$tag} // die "$path: unknown constant pool tag $tag\n";
      $out .= substr $bytes, $pos, $size; $pos += $size;
      $i++ if $tag == 5 || $tag == 6;
    }
  }
  return unless $hits;
  open my $o, '>:raw', $path or die "$path: $!\n"; print $o $out, substr($bytes, $pos); close $o;
} }, grep { -d } @ARGV);
PERL
