#!/usr/bin/env bash
# Android's part of the build, run by Maven before the compilers (see pom.xml):
# puts the AARs' classes in target/classes, compiles src/main/res with each AAR's res
# through Debian's aapt into target/resources.ap_ and the R classes (target/generated-sources/r),
# and writes Robolectric's test_config.properties so that tests read that resource table.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
T=target
framework=/usr/share/android-framework-res/framework-res.apk
# Packages whose R the app's files import, beside the manifest's and each AAR's.
app_r_packages=$( (grep -vE '^\s*(#|$)' build/r-packages.txt || true) | paste -sd: -)

# 0. Unpack each AAR that Maven copied to target/aar/<scope>/ (pom.xml) beside itself.
for f in $T/aar/*/*.aar; do
  [ -d "${f%.aar}" ] && [ "${f%.aar}" -nt "$f" ] || { rm -rf "${f%.aar}"; unzip -qo "$f" -d "${f%.aar}"; }
done

# 1. The AARs' classes (with any jars they carry) go where the compilers and tests find them.
if [ ! -f $T/aar-classes.stamp ] || [ pom.xml -nt $T/aar-classes.stamp ]; then
  mkdir -p $T/classes $T/test-classes
  for d in $T/aar/*/*/; do
    dest=$T/classes
    case "$d" in $T/aar/test/*) dest=$T/test-classes ;; esac
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qqo "$j" -d $dest
    done
  done
  touch $T/aar-classes.stamp
fi

# 2. Each AAR's res, rewritten for this older aapt (see ../shared/android-build.md).
rm -rf $T/aar-res; mkdir -p $T/aar-res
res_args=(-S src/main/res)
packages=()
for d in $T/aar/compile/*/; do
  name=$(basename "$d")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  cp -r "$d/res" $T/aar-res/$name
  res_args+=(-S $T/aar-res/$name)
done
find $T/aar-res -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<id name="([^"]+)"\s*>[^<]*</id>}{<item type="id" name="$1"/>}g;
  s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
  s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;
  s{<attr name="android:lStar"\s*/>}{}g;'
find $T/aar-res -name '*.xml' ! -path '*/values*/*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'

# 3. The resource table and the R classes.
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
[ -n "$app_r_packages" ] && extra="$extra:$app_r_packages"
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I $framework -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"

pkg=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
# core's ColorStateListItem reads android:lStar (API 31), which this aapt does not know and step 2
# dropped: put it back into the styleable, in id order, at the index core expects.
perl -0pi -e 's{(int\[\] ColorStateListItem = \{\s*0x010101a5, 0x0101031f), }{$1, 0x01010647, };
  s{ColorStateListItem_alpha = 2;}{ColorStateListItem_alpha = 3;};
  s{ColorStateListItem_lStar = 3;}{ColorStateListItem_lStar = 4;\n        public static final int ColorStateListItem_android_lStar = 2;}' \
  $T/generated-sources/r/${pkg//.//}/R.java

# The app's R holds every id; each other package's R is a thin subclass of it, so that ~50 copies
# of the same table are not compiled (static fields resolve through the superclass).
main_r=$T/generated-sources/r/${pkg//.//}/R.java
sed -i -E 's/public static final class ([a-z_]+) \{/public static class \1 {/' $main_r
classes=$(grep -oE 'public static class [a-z_]+' $main_r | awk '{print $4}')
find $T/generated-sources/r -name R.java ! -path "$main_r" | while read -r f; do
  p=$(dirname "${f#$T/generated-sources/r/}"); p=${p//\//.}
  { echo "package $p;"; echo "public final class R {"
    for c in $classes; do echo "  public static final class $c extends $pkg.R.$c {}"; done
    echo "}"; } > "$f"
done

# 4. Robolectric reads that table (its default, binary resource mode).
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$root/$T/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
